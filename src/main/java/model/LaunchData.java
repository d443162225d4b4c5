package model;

/** What the app was opened with (a deep link or a notification's link), handled once the start data is in place. */
public class LaunchData {
}
