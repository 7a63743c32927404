/*
 * Reads and writes an object's values by integer position.
 */
package Common;

public interface Indexable {
	Object getValue(int index);
	void setValue(Object obj,int index);
}
