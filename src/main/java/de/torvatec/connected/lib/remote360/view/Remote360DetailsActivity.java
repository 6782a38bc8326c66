package de.torvatec.connected.lib.remote360.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import de.torvatec.connected.lib.R;
import de.torvatec.connected.lib.common.BaseActivity;
import de.torvatec.connected.lib.settings.format.TimeFormatter;

/**
 * Shows which car took the remote 360 pictures, when and where (the extras Remote360Activity puts).
 */
public class Remote360DetailsActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, Remote360DetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final String position = intent.hasExtra("remote360ExecutionInformationLatitudeKey")
                ? intent.getDoubleExtra("remote360ExecutionInformationLatitudeKey", 0) + ", "
                        + intent.getDoubleExtra("remote360ExecutionInformationLongitudeKey", 0)
                : getString(R.string.remote_360_position_unknown);
        final TextView details = new TextView(this);
        details.setText(getString(R.string.remote_360_details, intent.getStringExtra("remote360ExecutionInformationVinKey"),
                new TimeFormatter(this).format(intent.getLongExtra("remote360ExecutionInformationTimestampKey", 0)), position));
        setContentView(details);
    }
}
