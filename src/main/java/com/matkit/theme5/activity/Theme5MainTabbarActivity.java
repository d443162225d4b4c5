package com.matkit.theme5.activity;

import com.matkit.base.activity.MatkitBaseActivity;

/** Tab-bar variant of the theme 5 main screen, whose tabs keep their own back stacks. */
public class Theme5MainTabbarActivity extends MatkitBaseActivity {
}
