// Stand-in for a library parameter value.
package params;

public class ParamValue {
}
