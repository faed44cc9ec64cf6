package ratio;

import u9.a_2;

public interface RatioListener {

    void onRatioSelected(a_2 ratio);
}
