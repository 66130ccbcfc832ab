/*
 * Empty class marked Serializable, so its instances can go through Java object serialization.
 */
package com.zenlevio.video.model;

import java.io.Serializable;

public class StudyTodayBean implements Serializable{
}
