/*
 * Pairs a value id with a parentId as a value object whose equality and hash both depend on the
 * two ints, so equal pairs work as the same map or set key.
 */
package cc.vv.lklibrary.anno.bean;

public class ViewInfoObj {

    public int value;

    public int parentId;

    public ViewInfoObj(int value, int parentID) {
        this.value = value;
        this.parentId = parentID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewInfoObj that = (ViewInfoObj) o;

        if (value != that.value) return false;
        return parentId == that.parentId;

    }

    @Override
    public int hashCode() {
        int result = value;
        // For example value 5 and parentId 2 give 31 * 5 + 2 = 157.
        result = 31 * result + parentId;
        return result;
    }
}
