/*
 * Empty class; it declares no fields, methods or constructors.
 */
package com.zenlevio.video.model;

public class MainBean {
}
