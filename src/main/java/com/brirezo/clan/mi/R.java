package com.brirezo.clan.mi;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int plugin_btn_close = 0x7f020002;
		public static final int plugin_ui_ad = 0x7f020003;

		public static final int app_banner = 0x7f020000;
		public static final int app_icon = 0x7f020001;
	}
	public static final class id {
		public static final int plugin_image_ad = 0x7f060000;
		public static final int plugin_image_close = 0x7f060001;
		public static final int txt_username = 0x7f060003;
		public static final int username = 0x7f060002;
		public static final int txt_password = 0x7f060005;
		public static final int password = 0x7f060004;
		public static final int tips = 0x7f060006;
	}
	public static final class layout {
		public static final int plugin_ads = 0x7f030000;
		public static final int plugin_login = 0x7f030001;
	}
	public static final class string {
		public static final int app_name = 0x7f040017;
		
		//用户登陆界面
		public static final int plugin_login_title = 0x7f040000;
		public static final int plugin_login_account = 0x7f040001;
		public static final int plugin_login_password = 0x7f040002;
		public static final int plugin_login = 0x7f040003;
		public static final int plugin_cancel = 0x7f040004;
		
		//计费相关
		public static final int plugin_pay_content = 0x7f040005;
		public static final int plugin_pay = 0x7f040006;
		//AnySDK默认排行、游戏server、成就
		public static final int plugin_rank = 0x7f040007;
		public static final int plugin_achievement = 0x7f040008;
		public static final int plugin_center = 0x7f040009;
		public static final int plugin_showTool = 0x7f04000a;
		public static final int plugin_hideTool = 0x7f04000b;
		public static final int plugin_realNameRegister = 0x7f04000c;
		//反查询防止沉迷
		public static final int plugin_antiAddictionQuery = 0x7f04000d;
		//退出游戏SDK
		public static final int plugin_exit = 0x7f04000e;
		//暂停
		public static final int plugin_pause = 0x7f04000f;
		//确定、切换
		public static final int plugin_sure = 0x7f040010;
		public static final int plugin_accountSwitch = 0x7f040011;
		//注销
		public static final int plugin_logout = 0x7f040012;
		//登陆时提交角色信息
		public static final int plugin_submitLoginGameRole = 0x7f040013;
		//提示信息
		public static final int plugin_tips = 0x7f040014;
		//等待框
		public static final int plugin_waiting = 0x7f040015;
		//数据
		public static final int plugin_data = 0x7f040016;
	}
	public static final class style {
		public static final int UnityThemeSelector = 0x7f050000;
	}
}
