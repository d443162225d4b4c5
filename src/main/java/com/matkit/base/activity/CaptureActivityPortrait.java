package com.matkit.base.activity;

/** Barcode capture screen in portrait, started by the scan launcher for a result. */
public class CaptureActivityPortrait extends MatkitBaseActivity {
}
