package com.veldelia.hui.alliance.activity.system;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

/**
 * desc   隐私政策
 */
@Bind(layoutId = R.layout.app_web_activity)
public class AppPrivacyActivity extends AppWebActivity {

    @Override
    protected void initData() {
        // Opens the privacy policy in the shared web screen with a fixed title and address.
        open("隐私政策", "http://app.example/yszc.html");
    }
}
