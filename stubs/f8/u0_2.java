// Stand-in for Firebase measurement's stored preference value (boolean, long or string).
package f8;

public class u0_2 {
    public boolean flag;
    public long number;
    public String text;

    public void a(boolean value) {
        flag = value;
    }

    public boolean b() {
        return flag;
    }

    public void b(long value) {
        number = value;
    }

    public String j() {
        return text;
    }
}
