// Stand-in for Firebase measurement's consent source enum; each source has one distinct char in the consent string.
package f8;

public enum i_2 {
    TCF('4'), API('3'), MANIFEST('1'), UNSET('0'), INITIALIZATION('2');

    public final char w;

    i_2(char w) {
        this.w = w;
    }
}
