// Stand-in for androidx DialogFragment under its renamed API (bridge to the real class; tool dialog base).
package j1;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.fragment.BaseFragment;

public class l_2 extends BaseFragment {
    public Dialog B0;
    public boolean Z;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        B0 = super.onCreateDialog(savedInstanceState);
        return B0;
    }

    public void Z() {
        setRetainInstance(true);
    }

    public Context t() {
        return getContext();
    }

    public FragmentActivity o() {
        return getActivity();
    }

    public Resources w() {
        return getResources();
    }

    public void c0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        c0(allowStateLoss, fromOnDismiss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        F(savedInstanceState);
    }

    public void F(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return G(inflater, container);
    }

    public View G(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        R(view);
    }

    public void R(View view) {
    }

    @Override
    public void onStart() {
        P();
    }

    public void P() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        I();
    }

    public void I() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H();
    }

    public void H() {
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    public void C() {
    }
}
