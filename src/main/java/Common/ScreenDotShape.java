/*
 * Describes one dot shape by internal name, numeric ID, display name and type. Equality and
 * hashing use only the internal name, while toString returns the display name.
 */
package Common;

public class ScreenDotShape {
	/**
	 * Constants for the dot type; setDotType does not check values against them.
	 */
	public static final String AM_TYPE = "Amplitude";
	public static final String FM_TYPE = "Frequency";
	private String strDotName;
	private int nDotShapeID;
	private String strDisplayName;
	private String strDotType;

	public ScreenDotShape() {
		// Leaves the name null. A name must be set before equals or hashCode is used, because both
		// dereference it.
		this(null);
	}

	public ScreenDotShape(String dotShapeName) {
		this.strDotName = dotShapeName;
	}

	public void setDotShapeName(String dotShapeName) {
		this.strDotName = dotShapeName;
	}

	public String getDotShapeName() {
		return this.strDotName;
	}

	public void setDotShapeID(int nShapeID) {
		this.nDotShapeID = nShapeID;
	}

	public int getDotShapeID() {
		return nDotShapeID;
	}

	public void setDisplayName(String displayName) {
		this.strDisplayName = displayName;
	}

	public String getDisplayName() {
		return this.strDisplayName;
	}

	public void setDotType(String dotType) {
		this.strDotType = dotType;
	}

	public String getDotType() {
		return this.strDotType;
	}

	@Override
	public String toString() {
		// Returns null when no display name has been set.
		return this.strDisplayName;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bRet = false;
		if( obj instanceof ScreenDotShape){
			ScreenDotShape dot =  (ScreenDotShape)obj;
			// Two shapes with the same name but different IDs or display names are equal.
			bRet = this.strDotName.equals(dot.getDotShapeName());
		}
		return bRet;
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Matches equals because it hashes only strDotName: 17 * 37 + the name's hash.
		result = result * 37 + this.strDotName.hashCode();
		return result;
	}

}
