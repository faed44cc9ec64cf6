// Stand-in for a library state record (count and flag).
package state;

public class StateEntry {
    public int count;
    public boolean flagged;
}
