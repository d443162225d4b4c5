package app.model;

/** A push notification the customer received, as listed on the notifications screen. */
public class NotificationModel {
    public String id;
    public String title;
    public String message;
    public boolean read;
}
