/*
 * Shows the user agreement text. It reads assets/agreement.txt as GBK line by line into a
 * TextView.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.agreement)
    TextView agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        ButterKnife.bind(this);
        // Try-with-resources closes both readers; the file must be GBK-encoded or the characters
        // will decode wrongly.
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("agreement.txt"), "GBK");
             BufferedReader buffReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = buffReader.readLine()) != null) {
                Result.append(line);
                // readLine strips line endings, so "\n" is added after every line, including the
                // last one.
                Result.append("\n");
            }
            agreement.setText(Result.toString());
        } catch (Exception e) {
            // Any failure is only printed, which leaves the TextView with its layout text.
            e.printStackTrace();
        }
    }
}
