// Stand-in for CGE's GL-queue runnable: runs the work, then re-processes the filters and redraws the view.
package glview;

public class GLViewTask implements Runnable {
    public final GLImageView view;
    public final Runnable task;
    public final int kind;

    public GLViewTask(GLImageView view, Runnable task, int kind) {
        this.view = view;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
        if (view.imageHandler != null) {
            view.imageHandler.processFilters();
        }
        view.requestRender();
    }
}
