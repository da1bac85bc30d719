/*
 * A level number paired with an icon string.
 */
package app.model;

public class LevelInfo {
    public int level;
    public String icon;
}
