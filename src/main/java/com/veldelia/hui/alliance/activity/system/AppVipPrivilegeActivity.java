package com.veldelia.hui.alliance.activity.system;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

/**
 * desc   会员特权网页: 打开前发出的粘性事件中 tag 为链接, flag 为标题
 */
@Bind(layoutId = R.layout.app_web_activity)
public class AppVipPrivilegeActivity extends AppSystemWebActivity {
}
