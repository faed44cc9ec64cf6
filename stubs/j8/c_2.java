// Stand-in for play-services-tasks OnCompleteListener.
package j8;

public interface c_2 {
    void onComplete(h_2 t);
}
