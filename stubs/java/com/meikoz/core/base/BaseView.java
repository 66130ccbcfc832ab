/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base;

/**
 * Marker interface of the MVP views
 * (the contracts' view interfaces extend it).
 */
public interface BaseView {
}
