// Stand-in for Firebase measurement's consent status parser.
package measurement;

public class ConsentStatusParser {
    public static ConsentStatus parse(char c) {
        for (ConsentStatus status : ConsentStatus.values()) {
            if (status.code == c) {
                return status;
            }
        }
        return ConsentStatus.UNINITIALIZED;
    }
}
