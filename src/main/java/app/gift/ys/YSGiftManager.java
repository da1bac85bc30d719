package app.gift.ys;

/**
 * Gift effect manager; its controller is shared, so callers reach it through the class.
 */
public class YSGiftManager {
    public static final Controller controller = new Controller();

    public static class Controller {
        public boolean active = true;

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
