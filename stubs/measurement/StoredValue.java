// Stand-in for Firebase measurement's stored preference value (boolean, long or string).
package measurement;

public class StoredValue {
    public boolean flag;
    public long number;
    public String text;

    public void setBoolean(boolean value) {
        flag = value;
    }

    public boolean getBoolean() {
        return flag;
    }

    public void setLong(long value) {
        number = value;
    }

    public String getString() {
        return text;
    }
}
