package de.torvatec.connected.lib.remote360.view;

import de.torvatec.connected.lib.common.ui.dialog.DialogConfigFactory;
import de.torvatec.connected.lib.remote360.presenter.Remote360Presenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Hands the remote 360 screen what it works with; ComponentManager keeps one while the screen lives.
 */
public class Remote360Component {

    private final Remote360Presenter presenter;

    public Remote360Component(Remote360Presenter presenter) {
        this.presenter = presenter;
    }

    public void inject(Remote360Activity activity) {
        activity.presenter = presenter;
        activity.helper = new DialogConfigFactory();
        activity.disposables = new CompositeDisposable();
    }
}
