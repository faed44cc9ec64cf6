// Stand-in for Firebase measurement's consent status enum; each status has one char.
package measurement;

public enum ConsentStatus {
    UNINITIALIZED('-'), GRANTED('1'), DENIED('0');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
