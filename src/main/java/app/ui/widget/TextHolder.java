package app.ui.widget;

/**
 * Holds a single text value.
 */
public class TextHolder implements Marker {
	/**
	 * Public and mutable, so it can be replaced after construction; no null check is made.
	 */
	public String text;

	public TextHolder(String text) {
		this.text = text;
	}
}
