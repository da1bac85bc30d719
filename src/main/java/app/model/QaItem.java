/*
 * One question paired with its answer text.
 */
package app.model;

public class QaItem {
    public String question;
    public String answer;
}
