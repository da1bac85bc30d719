/*
 * Empty interface with no members, implemented by TextHolder.
 */
package app.ui.widget;

public interface Marker {
}
