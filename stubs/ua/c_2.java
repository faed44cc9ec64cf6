// Stand-in for kotlinx.coroutines Flow.
package ua;

public interface c_2 {
}
