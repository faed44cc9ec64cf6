// Stand-in for Firebase measurement's consent source enum; each source has one distinct char in the consent string.
package measurement;

public enum ConsentSource {
    TCF('4'), API('3'), MANIFEST('1'), UNSET('0'), INITIALIZATION('2');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
