package com.zenlevio.video.model;

/**
 * live/getLiveOver.do 的返回：直播回看，与直播预告同样的字段
 */
public class LiveLookback extends LiveAdvance {
}
