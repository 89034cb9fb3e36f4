/*
 * Shows one player's profile and fantasy points breakdown. onCreate reads the "playerId" extra
 * from the launching intent and requests that player's details from the fantasy API with the
 * server key stored through SaveData. When the reply arrives, the callback loads the photo with
 * Picasso and copies each returned value into its bound text view. For most statistics the layout
 * has a pair of views: one for the raw figure and one for the points it earned. A missing body
 * shows a toast, and a network failure leaves the layout unchanged.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerDetailsModel;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerDetails extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.player_image)
    CircleImageView playerImage;
    @BindView(R.id.player_name)
    TextView playerName;
    @BindView(R.id.player_status)
    TextView playerStatus;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.all_select_percentage)
    TextView allSelectPercentage;
    @BindView(R.id.captain_select_percentage)
    TextView captainSelectPercentage;
    @BindView(R.id.vice_captain_select_percentage)
    TextView viceCaptainSelectPercentage;
    @BindView(R.id.profile_section)
    LinearLayout profileSection;
    /**
     * From here on the fields come in pairs, a raw figure and its points, and onResponse fills
     * each pair from the matching pair of getters.
     */
    @BindView(R.id.starting)
    TextView starting;
    @BindView(R.id.starting_point)
    TextView startingPoint;
    @BindView(R.id.runs)
    TextView runs;
    @BindView(R.id.runs_points)
    TextView runsPoints;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.four_point)
    TextView fourPoint;
    @BindView(R.id.six)
    TextView six;
    @BindView(R.id.six_points)
    TextView sixPoints;
    @BindView(R.id.strike_rate)
    TextView strikeRate;
    @BindView(R.id.strike_rate_point)
    TextView strikeRatePoint;
    @BindView(R.id.century)
    TextView century;
    @BindView(R.id.century_point)
    TextView centuryPoint;
    @BindView(R.id.duck)
    TextView duck;
    @BindView(R.id.duck_point)
    TextView duckPoint;
    @BindView(R.id.wicket)
    TextView wicket;
    @BindView(R.id.wicket_point)
    TextView wicketPoint;
    /**
     * These two views show the wicket bonus values (getWicketBonus and getWicketBonusPoint), not a
     * separate four-wicket figure.
     */
    @BindView(R.id.four_wicket)
    TextView fourWicket;
    @BindView(R.id.four_wicket_points)
    TextView fourWicketPoints;
    @BindView(R.id.maiden_over)
    TextView maidenOver;
    @BindView(R.id.maiden_over_points)
    TextView maidenOverPoints;
    @BindView(R.id.eco_rate)
    TextView ecoRate;
    @BindView(R.id.eco_points)
    TextView ecoPoints;
    @BindView(R.id.catch_count)
    TextView catchCount;
    @BindView(R.id.catch_points)
    TextView catchPoints;
    @BindView(R.id.stumping)
    TextView stumping;
    @BindView(R.id.stumping_points)
    TextView stumpingPoints;
    @BindView(R.id.run_out)
    TextView runOut;
    @BindView(R.id.run_out_points)
    TextView runOutPoints;

    /**
     * Same base address and service interface as the fixture screen, rebuilt on every call.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy-api.example/api16247-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details2);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Stays empty only when the intent has no extras at all; Bundle.getString returns null if
        // extras exist but lack the "playerId" key.
        String playerId = "";
        if (extras != null) {
            playerId = extras.getString("playerId");
        }
        // The request needs both the stored server key and the player id; the reply is handled on
        // the main thread by Retrofit's Android callback.
        getApi().playerPointDetails(SaveData.getInfo(PlayerDetails.this).getServerKey(),playerId).enqueue(new Callback<PlayerDetailsModel>() {
            @Override
            public void onResponse(Call<PlayerDetailsModel> call, Response<PlayerDetailsModel> response) {
                PlayerDetailsModel obj = response.body();
                if (obj == null) {
                    Toast.makeText(PlayerDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The literal "default" from the server means there is no photo, so the bundled
                // avatar is shown; any other value is loaded as an image location and fit() scales
                // it to the view's measured size.
                if(!obj.getImage().equals("default")){
                    Picasso.get().load(obj.getImage()).fit().into(playerImage);
                }else{
                    Picasso.get().load(R.drawable.default_avater).into(playerImage);

                }
                // Values are shown exactly as the model returns them, with no formatting or unit
                // added here.
                playerName.setText(obj.getName());
                playerStatus.setText(obj.getStatus());
                credit.setText(obj.getCredit());
                allSelectPercentage.setText(obj.getSelby());
                captainSelectPercentage.setText(obj.getSelC());
                viceCaptainSelectPercentage.setText(obj.getSelVc());
                starting.setText(obj.getStart());
                startingPoint.setText(obj.getStartPoints());
                runs.setText(obj.getRuns());
                runsPoints.setText(obj.getRunsPoints());
                four.setText(obj.getFour());
                fourPoint.setText(obj.getFourPoints());
                six.setText(obj.getSix());
                sixPoints.setText(obj.getSixPoints());
                strikeRate.setText(obj.getStrikeRate());
                strikeRatePoint.setText(obj.getStrikeRatePoints());
                century.setText(obj.getCentury());
                centuryPoint.setText(obj.getCenturyPoints());
                duck.setText(obj.getDuck());
                duckPoint.setText(obj.getDuckPoints());
                wicket.setText(obj.getWicket());
                wicketPoint.setText(obj.getWicketPoints());
                // The bonus is shown in the four-wicket row of the layout.
                fourWicket.setText(obj.getWicketBonus());
                fourWicketPoints.setText(obj.getWicketBonusPoint());
                maidenOver.setText(obj.getMaidenOver());
                maidenOverPoints.setText(obj.getMaidenOverPoints());
                // The economy rate pair uses the ecoRate and ecoPoints views.
                ecoRate.setText(obj.getEcoRate());
                ecoPoints.setText(obj.getEcoRatePoints());
                catchCount.setText(obj.getCatchCount());
                catchPoints.setText(obj.getCatchPoints());
                stumping.setText(obj.getStumping());
                stumpingPoints.setText(obj.getStumpingPoints());
                runOut.setText(obj.getRunOut());
                runOutPoints.setText(obj.getRunOutPoints());

            }

            // On a network failure nothing is shown to the user and the views keep their layout
            // defaults, unlike the toast shown for a null body.
            @Override
            public void onFailure(Call<PlayerDetailsModel> call, Throwable t) {

            }
        });
    }
}
