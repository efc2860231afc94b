package com.selririo.module.HorrizontalImageListView;

public final class R {
	public static final class styleable {
		public static final int TwoWayView_android_choiceMode = 3;
		public static final int TwoWayView_android_drawSelectorOnTop = 2;
		public static final int TwoWayView_android_listSelector = 1;
		public static final int TwoWayView_android_orientation = 0;

		public static final int[] TwoWayView = {
			16842948, 16843003, 16843004, 16843051
		};
	}

	public static final class string {
		public static final int app_name=2131492884;
	}

	public static final class layout {
		public static final int horizontal_listview=2130903082;
		public static final int item_image=2130903088;
	}

	public static final class id {
		public static final int imageView=2131361945;
		public static final int twoWayView=2131361951;
		public static final int twoWayView_arrow_left=2131361910;
		public static final int twoWayView_arrow_right=2131361911;
	}

	public static final class drawable {
		public static final int arrow_left=2130837556;
		public static final int arrow_right=2130837557;
		public static final int ic_launcher=2130837596;
	}
}
