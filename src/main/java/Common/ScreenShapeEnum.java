/*
 * Catalog of screen dot shapes, each with a stored name, a Chinese name and a numeric id. Some
 * constants override isLicense to ask a static SystemParam check whether that shape is licensed;
 * the others inherit the base method, which returns true. getDisplayName chooses a Chinese or
 * English label from SystemParam's locale on every call, and toString returns that label.
 */
package Common;

/**
 * 网点模型的枚举对象
 */
public enum ScreenShapeEnum {
	// AM类型
	Round("Round","圆形",0),
	Ellipse("Ellipse","椭圆形",1),
	Rhombus("Rhombus","菱形",2),
	Diamond("Diamond","钻石形",3),
	Square("Square","方形",4),
	PureRound("PureRound","纯圆形",6),
	SharpEllipse("SharpEllipse","细椭圆形",7),
	/**
	 * EagleAM_Round reuses id 0 from Round, and EagleAM_PureRound reuses id 6 from PureRound, so
	 * an id alone does not identify one constant.
	 */
	EagleAM_Round("EagleAM_Round","圆形(7.5度)",0),
	EagleAM_PureRound("EagleAM_PureRound","纯圆形(7.5度)",6),
	/**
	 * Each overriding body queries its SystemParam licence check at call time, so the answer
	 * follows the current licence state.
	 */
	NEW_FM("FounderFM(First Order)","方正调频",0x10){
		@Override
		public boolean isLicense() {
			return SystemParam.isNewFMUtilityLicenced();
		}
	},
	LUCK_CLOUD("EagleFM (Second-Order)","方正祥云",0x1D){
		@Override
		public boolean isLicense() {
			return SystemParam.isLuckyCloudUtilityLicenced();
		}
	},
	NEWfAM("EagleFAM","方正点睛",0x15){
		@Override
		public boolean isLicense() {
			return SystemParam.isNewFAMUtilityLicenced();
		}
	},

	QUICK_PRESS("EagleFAM-F","方正迅捷",0x1E){
		@Override
		public boolean isLicense() {
			return SystemParam.isQuickPressUtilityLicenced();
		}
	},

	// EagleAGS系列
	FINECROSS("EagleAGS Pincushion", "精细凹印-钱币形", 0x11) {
		@Override
		public boolean isLicense() {
			return SystemParam.isFineCrossLicenced();
		}
	},
	T_SHAPE("EagleAGS TShape", "精细凹印-T形", 0x13) {
		@Override
		public boolean isLicense() {
			return SystemParam.isTShapeLicenced();
		}
	},
	HONEYCOMB("EagleAGS Hexagonal", "精细凹印-六角形", 0x12) {
		@Override
		public boolean isLicense() {
			return SystemParam.isHoneyCombLicenced();
		}
	},

	FlexoRound1("FlexoRound 1","柔印圆形1",0x9) {
		@Override
		public boolean isLicense() {
			return SystemParam.isRoundDotLicenced();
		}
	},
	/**
	 * FlexoRound1 and FlexoRound2 share one licence check, and both FlexoRoundBalance constants
	 * share another.
	 */
	FlexoRound2("FlexoRound 2","柔印圆形2",0xa){
		@Override
		public boolean isLicense() {
			return SystemParam.isRoundDotLicenced();
		}
	},
	FlexoRoundBalance1("FlexoRound Balance 1","柔印高级圆形1",0x1F){
		@Override
		public boolean isLicense() {
			return SystemParam.isRoundBlanceLicenced();
		}
	},
	FlexoRoundBalance2("FlexoRound Balance 2","柔印高级圆形2",0x20){
		@Override
		public boolean isLicense() {
			return SystemParam.isRoundBlanceLicenced();
		}
	},

	EagleAM_F("EagleAM-F","方正调幅-F",0x22){
		@Override
		public boolean isLicense() {
			// EagleAM_F reports unlicensed regardless of SystemParam.
			return false;
		}
	},

	/**
	 * Has no body, so it is always licensed.
	 */
	Gravure("Gravure", "凹印网形",0x8),


	;
	/**
	 * Returned by getValue. It can differ from the English label: T_SHAPE stores "EagleAGS TShape"
	 * but displays "EagleAGS T-Shape", and FlexoRound1 stores "FlexoRound 1" but displays
	 * "FlexoRound1".
	 */
	private String value;
	/**
	 * getDisplayName does not read this field. Shown labels come from its switch, so editing the
	 * name here does not change displayed text.
	 */
	private String displayName;
	private int id;

	ScreenShapeEnum(String value, String name,int id) {
		this.value = value;
		this.displayName = name;
		this.id = id;
	}

	// 获取值
	public String getValue() {
		return this.value;
	}


	public String getDisplayName(){
		// Read on each call, so labels follow a locale change without rebuilding anything.
		boolean isChinese = SystemParam.getInstance().isChineseLocale();
		switch (this) {
		case Round:
			return isChinese?"圆形":"Round";
		case Ellipse:
			return isChinese?"椭圆形":"Ellipse";
		case Rhombus:
			return isChinese?"菱形":"Rhombus";
		case Diamond:
			return isChinese?"钻石形":"Diamond";
		case Square:
			return isChinese?"方形":"Square";
		case PureRound:
			return isChinese?"纯圆形":"PureRound";
		case SharpEllipse:
			return isChinese?"细椭圆形":"SharpEllipse";
		case EagleAM_Round:
			return isChinese?"圆形(7.5度)":"EagleAM_Round";
		case EagleAM_PureRound:
			return isChinese?"纯圆形(7.5度)":"EagleAM_PureRound";
		case NEW_FM:
			return isChinese?"方正调频":"FounderFM(First Order)";
		case LUCK_CLOUD:
			return isChinese?"方正祥云":"EagleFM (Second-Order)";
		case NEWfAM:
			return isChinese?"方正点睛":"EagleFAM";
		case QUICK_PRESS:
			return isChinese?"方正迅捷":"EagleFAM-F";
		case FINECROSS:
			return isChinese?"精细凹印-钱币形":"EagleAGS Pincushion";
		case T_SHAPE:
			return isChinese?"精细凹印-T形":"EagleAGS T-Shape";
		case HONEYCOMB:
			return isChinese?"精细凹印-六角形":"EagleAGS Hexagonal";

		case FlexoRound1:
			return isChinese?"柔印圆形1":"FlexoRound1";
		case FlexoRound2:
			return isChinese?"柔印圆形2":"FlexoRound2";
		case FlexoRoundBalance1:
			return isChinese?"柔印圆形高级1":"FlexoRound Balance 1";
		case FlexoRoundBalance2:
			return isChinese?"柔印圆形高级2":"FlexoRound Balance 2";

		case EagleAM_F:
			return isChinese?"方正调幅-F":"EagleAM-F";

		case Gravure:
			return isChinese?"凹印网形":"Gravure";
		// Not reached by the current constants. A new constant left out of the switch would
		// display as "".
		default:
			return "";
		}
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Used by every constant declared without a body.
	 */
	public boolean isLicense(){
		return true;
	}

	@Override
	public String toString(){
		return this.getDisplayName();
	}

}
