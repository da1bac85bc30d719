/*
 * Holds two raw resource ID constants with fixed, consecutive literal values.
 */
package app.resources.ids;

public final class MiscResources {
    public static final int picture_music = 2131689472;
    public static final int waitting = 2131689473;
}
