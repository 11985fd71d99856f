/*
 * Runs a timed, simulated scan over the active friends. onCreate starts a blinking status text, a
 * looping sound and two sweeping bars. It then gives each active friend random result values and a
 * random 1–10 second delay, and each delay drives a CountDownTimer. When a timer finishes, it adds
 * a blinking point at a random spot that opens ResultFragment when tapped. A final timer over the
 * sum of all delays stops the bars and sound and reveals the new-search button. The timers are
 * kept in allCountDownTimer so leaving the screen can cancel them.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.DataManager;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScannerActivity extends FragmentActivity {

	private Context context ;
	private int height ;
	private int width ;
	private Button btnNewSearch ;
	private RelativeLayout rlGlobal ;
	private DataManager dataManager ;
	private RelativeLayout scannerBarVer, scannerBarHor ;
	private TextView tvScanningStatus ;
	private MediaPlayer mediaPlayer ;
	private List<CountDownTimer> allCountDownTimer ;
	private Animation animationLineHor, animationLineVer ;
	/**
	 * The sum of all per-friend delays in milliseconds, used as the length of the end timer.
	 */
	private long fullTime = 0 ;
	/**
	 * Counts results shown. With adsNumber 3, displayFriend shows an interstitial on the 1st, 4th,
	 * 7th result and so on.
	 */
	private int adsCounter = 0 ;
	private int adsNumber = 3 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_activity);
		
		context= this ;
		dataManager  = new DataManager() ;
		allCountDownTimer = new ArrayList<CountDownTimer>();
		
		Display display = getWindowManager().getDefaultDisplay(); 
		// Screen size in pixels. It sets how far the bars travel and the range of point positions.
		height = display.getHeight();  // deprecated
		width = display.getWidth() ;
		
		rlGlobal = (RelativeLayout) findViewById(R.id.rlScanner);
		tvScanningStatus = (TextView) findViewById(R.id.tvScanningStatus);
		btnNewSearch = (Button) findViewById(R.id.btnNewSearch);
		btnNewSearch.setVisibility(View.INVISIBLE);
		
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(2000); //You can manage the blinking time with this parameter
		anim.setRepeatCount(Animation.INFINITE);
		tvScanningStatus.setAnimation(anim);
		
		mediaPlayer = MediaPlayer.create(context, R.raw.scanner);
		// Looping keeps the sound going for the whole scan until the end timer's onFinish stops
		// it.
		mediaPlayer.setLooping(true);
		
		// Animation.ABSOLUTE moves the bar in pixels from +height/2 to -height/2 and back. For
		// example, a height of 1920 moves it between 960 and -960.
		animationLineHor = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height / 2, Animation.ABSOLUTE, -height / 2);
		animationLineHor.setDuration(2000);
		animationLineHor.setRepeatCount(Animation.INFINITE);
		animationLineHor.setRepeatMode(Animation.REVERSE);
		
		// Same sweep on the X axis. A width of 1080 moves the bar between 540 and -540.
		animationLineVer = new TranslateAnimation(Animation.ABSOLUTE, width / 2, Animation.ABSOLUTE, -width / 2  , Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animationLineVer.setDuration(2000);
		animationLineVer.setRepeatCount(Animation.INFINITE);
		animationLineVer.setRepeatMode(Animation.REVERSE);	
		
		scannerBarHor = (RelativeLayout) findViewById(R.id.llScannerBarHor);
		scannerBarHor.setAnimation(animationLineHor);	
		scannerBarVer = (RelativeLayout) findViewById(R.id.llScannerBarVer);
		scannerBarVer.setAnimation(animationLineVer);	
		
		List<Myfriend> friends = dataManager.findAllActiveFriends();
		// With no active friends, no timers start, the sound stays off and the new-search button
		// stays hidden.
		if(friends != null && !friends.isEmpty() )
		{
			fullTime = 0;
			long time = 0 ;
			
			for(Myfriend myfriend : friends)
			{
				// Every timer counts from now, in parallel. Delays of 3000, 7000 and 2000 show
				// points at 2, 3 and 7 seconds, while fullTime reaches 12000, so the end message
				// comes well after the last point.
				time = random1to10() * 1000 ;
				fullTime = fullTime + time ;
				addAfterTime(time, completeInfo(myfriend) );
			}
			
			mediaPlayer.start();
			tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
			// Called after the loop so fullTime already holds the complete sum.
			showScanningMessage();
		}
		
		btnNewSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Finishing and relaunching the same intent restarts the scan with fresh delays
				// and values. This instance's onDestroy cancels its timers.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
				
			}
		});
	}
	
	
	/**
	 * Overwrites the friend's violence, bomb and kill fields with random values and returns the
	 * same object.
	 */
	private Myfriend completeInfo(Myfriend myfriend)
	{
		String yes = getResources().getString(R.string.terrorist_popup_yes) ;
		String no = getResources().getString(R.string.terrorist_popup_no) ;

		// random1to10 gives 1–10, so integer /2 yields 0–5: 1 becomes "0/5" and 10 becomes "5/5".
		myfriend.setViolence(random1to10()/2  + "/5" );
		
		// The values 2, 4, 6, 8 and 10 are even, so each answer is yes for half of the ten
		// outcomes. The bomb and kill checks draw separately.
		if(random1to10() % 2 == 0)
		{ 
			myfriend.setBomb(yes);
		}else{
			myfriend.setBomb(no);
		}

		if(random1to10() % 2 == 0)
		{ 
			myfriend.setKill(yes);
		}else{
			myfriend.setKill(no);
		}
		
		return myfriend ;
	}
	
	/*
	 * The function will show the end of the scanning once all friends are found
	 */
	private void showScanningMessage()
	{
		// The 250 ms ticks do nothing. Only onFinish acts.
		CountDownTimer timerScaning = new CountDownTimer(fullTime, 250){
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				// Cancelling both sweeps and clearing the status animation leaves the screen
				// still.
				animationLineHor.cancel(); 
				animationLineVer.cancel(); 
				mediaPlayer.stop();
				tvScanningStatus.setText(getResources().getString(R.string.all_terrorist_found));
				tvScanningStatus.setAnimation(null);
				btnNewSearch.setVisibility(View.VISIBLE);
				// playSound uses its own short-lived player, separate from the looping one stopped
				// above.
				playSound(R.raw.result);
			}
		};
		timerScaning.start(); 
		// Every timer is kept so that onBackPressed and onDestroy can cancel it.
		allCountDownTimer.add(timerScaning );
	}
	
	/*
	 * This function will add a view after a given time
	 * @param time : the time which will define when the view will appears
	 * @param myfriend : The friend
	 */
	private void addAfterTime(long time, final Myfriend myfriend)
	{
		
		CountDownTimer timerScaning = new CountDownTimer(time, 250){
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				playSound(R.raw.found);
				// Each found friend becomes a new child of rlGlobal, placed by the margins from
				// randomPosition.
				rlGlobal.addView( generatePoint(context, myfriend), randomPosition(width, height));  
				tvScanningStatus.setText(getResources().getString(R.string.a_terrorist_found));
				
			}
		};
		timerScaning.start(); 
		allCountDownTimer.add(timerScaning );
		
		tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
	}
	
	
	
	
	
	/**
	 * Returns wrap-content params whose left and top margins are random fractions of the given
	 * screen size.
	 */
	public RelativeLayout.LayoutParams randomPosition(int screenWidth, int screenHeight)
	{
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = findAWidth(screenWidth);
		lParams.topMargin = findAHeight(screenHeight);		
		return lParams ;
	}
	
	public int findAWidth(int screenWidth)
	{
		Random r = new Random();
		int value = r.nextInt(10); 
		// value is 0–9, so the divisor is 2–11. On a width of 1080 the margin ranges from 540 down
		// to 98, which keeps points in the left half.
		return (screenWidth / (value + 2 ));
	}
	
	public int findAHeight(int screenHeight)
	{
		Random r = new Random();
		int value = r.nextInt(10);
		// Same rule for the top margin, so points stay in the upper half.
		return (screenHeight /( value + 2 ));
	}
	@Override
	public void onBackPressed() {

		// The timers are cancelled so the end timer's onFinish never calls stop on the player that
		// was released and nulled here.
		mediaPlayer.release();
		mediaPlayer = null ;
		for(CountDownTimer countDownTimer: allCountDownTimer)
		{
			countDownTimer.cancel();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Leaving by rotation, new search or a closed task stops the timers and frees the player
		// too.
		for(CountDownTimer countDownTimer: allCountDownTimer)
		{
			countDownTimer.cancel();
		}
		// onBackPressed may already have released and cleared the player, hence the null check.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null ;
		}
		super.onDestroy();
	}
 
	/*
	 * Creates a blinking point for the friend
	 * @param context : the context
	 * @param myfriend : The friend
	 */
	private RelativeLayout generatePoint(Context context, final Myfriend myfriend)
	{
		RelativeLayout point = new RelativeLayout(context);  
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.green_point);  
		
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		point.setLayoutParams(lParams);  
		point.addView(iv);
		
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		// Each point gets its own 1–10 second fade period, so points blink at different rates.
		anim.setDuration(random1to10() * 1000); //You can manage the blinking time with this parameter
		anim.setRepeatCount(Animation.INFINITE);
		point.setAnimation(anim);
		
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayFriend(myfriend);
			}
		});
		return point ; 
	}

	private int random1to10(){
		Random r = new Random();
		int value = r.nextInt(10);		
		// nextInt(10) gives 0–9, and adding 1 shifts the range to 1–10.
		return value +1 ;
	}
	 
	
	/*
	 * Display the friend
	 * @param friend : The friend
	 */
	public void displayFriend(Myfriend friend)
	{
		Bundle args = new Bundle();
		args.putSerializable("myfriend", friend);
		DialogFragment newFragment= new ResultFragment();
		newFragment.setArguments(args);
		newFragment.show(getSupportFragmentManager(), "RESULT");
		
		int adsPrint =  adsCounter % adsNumber ;
		// adsPrint is 0 when the counter is 0, 3, 6 and so on, so an interstitial accompanies
		// every third result, starting with the first.
		if(adsPrint == 0)
		{
			MainActivity.adsNetwork.showFullInterstitial();
		}
		adsCounter = adsCounter + 1 ;
	}


	private void playSound(int id) {
		// A new player for each call, which its completion listener releases once the clip has
		// played.
		MediaPlayer mediaPlayer= MediaPlayer.create(context, id);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mediaPlayer.start();
	}
}
