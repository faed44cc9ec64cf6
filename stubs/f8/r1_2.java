// Stand-in for Firebase measurement's consent status enum; each status has one char.
package f8;

public enum r1_2 {
    UNINITIALIZED('-'), GRANTED('1'), DENIED('0');

    public final char w;

    r1_2(char w) {
        this.w = w;
    }
}
