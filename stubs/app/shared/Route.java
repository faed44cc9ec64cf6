// Stand-in for a route type (ActionHolder kind 20 registry entry).
package app.shared;

public class Route {
}
