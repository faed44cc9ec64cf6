// Stand-in for a Firebase measurement configuration object (ActionHolder kind-23 argument).
package measurement;

public class MeasurementConfig {
}
