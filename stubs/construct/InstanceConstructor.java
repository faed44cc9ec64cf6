// Stand-in for Gson's ObjectConstructor.
package construct;

public interface InstanceConstructor {
    Object construct();
}
