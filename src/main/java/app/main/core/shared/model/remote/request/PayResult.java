/*
 * Empty type; DiamondsView.onPayResult takes it as its result argument.
 */
package app.main.core.shared.model.remote.request;

public class PayResult {
}
