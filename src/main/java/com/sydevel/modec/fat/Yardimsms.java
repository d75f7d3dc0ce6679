/*
 * Runs a timed, step-by-step help walkthrough in a window without a title bar. The int extra "des"
 * selects one of eight sequences, and the values 7 and 71 run the same one. Each private timmer
 * method builds a chain of CountDownTimers. Each link's onFinish fills the next text and image
 * slots, then starts the following link, so the page fills in one step at a time. Text comes from
 * string resources, images from Bitmaps decoded once in onCreate, and several red lines show
 * command strings read from the "vol" SharedPreferences. The last link clears every slot and
 * reveals a button that rebuilds and replays the same chain.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Yardimsms extends Activity{
	String passw,code,ilknum,adm;
	/**
	 * des holds the sequence chosen by the launching intent and is read again by the replay
	 * button; tmrr is the base delay in milliseconds for each stage, so stages of tmrr+1000 wait
	 * 4000 ms and closing stages of tmrr+5000 wait 8000 ms.
	 */
	int des,tmrr=3000;
	Button but1;
	TextView slotText1;
	TextView slotText2; 
	TextView slotText3;
	TextView slotText4; 
	TextView slotText5;
	TextView slotText6; 
	TextView slotText7;
	TextView slotText8; 
	TextView slotText9;
	TextView slotText10;
	TextView slotText11;
	TextView slotText12;
	TextView slotText13;
	TextView slotText14;
	/**
	 * tbas and tkonu take the heading and topic lines that each chain's first stage sets;
	 * slotText1 to slotText14 are filled in pairs as the steps appear.
	 */
	TextView tbas,tkonu;
	ImageView slotImage1;
	ImageView slotImage2; 
	ImageView slotImage3; 
	ImageView slotImage4;
	ImageView slotImage5; 
	ImageView slotImage6;
	ImageView slotImage7;
	ImageView slotImage8; 
	ImageView slotImage9;
	ImageView slotImage10;
	ImageView slotImage11; 
	ImageView slotImage12;
	ImageView slotImage13; 
	ImageView slotImage14;
	ImageView slotImage15;
	ImageView slotImage16;
	/**
	 * Decoded once in onCreate and shared by every stage; done is the resting image that all seven
	 * shown image slots return to at start and after each chain ends.
	 */
	Bitmap ssm,xxx,done,son,lock,lock1,sound,tick,sun,vib,noti1,low,mid,high,beep,meets,mute,autos,meet,saat,cin,night1;
    /**
     * Only volum is assigned; it is opened on the "vol" preferences file and supplies the command
     * strings shown in red.
     */
    SharedPreferences volum,wf,spt1,spt2,spt3,spt4,sp;	
	Resources res;
    String code1,code2,code3,code4,code5,code6,xxcode;
	/**
	 * Each timmer method reassigns its own group of fields here, so a replay swaps in fresh timer
	 * objects instead of restarting finished ones.
	 */
	CountDownTimer stageTimer0,stageTimer1,stageTimer2,stageTimer3,stageTimer4,stageTimer5,stageTimer6,stageTimer7,stageTimer8,stageTimer9;
	CountDownTimer stageTimer10,stageTimer11,stageTimer12,stageTimer13,stageTimer14,stageTimer15,stageTimer16,stageTimer17;
	CountDownTimer stageTimer20,stageTimer21,stageTimer22,stageTimer23,stageTimer24,stageTimer25,stageTimer26,stageTimer27;
	CountDownTimer stageTimer30,stageTimer31,stageTimer32,stageTimer33,stageTimer34,stageTimer35,stageTimer36,stageTimer37;
	CountDownTimer stageTimer40,stageTimer41,stageTimer42,stageTimer43,stageTimer44,stageTimer45,stageTimer46,stageTimer47;
	CountDownTimer stageTimer50,stageTimer51,stageTimer52,stageTimer53,stageTimer54,stageTimer55,stageTimer56,stageTimer57;			
	CountDownTimer stageTimer60,stageTimer61,stageTimer62,stageTimer63,stageTimer64,stageTimer65,stageTimer66,stageTimer67;			
	CountDownTimer stageTimer70,stageTimer71,stageTimer72,stageTimer73,stageTimer74,stageTimer75,stageTimer76,stageTimer77,stageTimer78,stageTimer79;						
	/**
	 * Sets up the window, replay button, images and slots, reads the command strings, and then
	 * starts the sequence chosen by des; des must be read before the dispatch at the end.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yardimsms);
		// Keeps a touch outside this floating window from closing it while a sequence is still
		// running.
		setFinishOnTouchOutside(false);
        but1=(Button)findViewById(R.id.reptt);
		// The button stays hidden until the closing stage of a chain makes it visible.
		but1.setVisibility(View.GONE);
		// A click rebuilds the chain for the current des and starts its first link, repeating the
		// same branch table as onCreate.
		but1.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// The button only becomes visible in a chain's last stage, so no earlier chain is
			// still counting down when new timers replace the fields.
			if (des==0){
				timmer();
				stageTimer0.start();
			}else if (des==1){
				timmer1();
				stageTimer10.start();
			}else if (des==2){
				timmer2();
				stageTimer20.start();
			}else if (des==3){
				timmer3();
				stageTimer30.start();
			}else if (des==4){
				timmer4();
				stageTimer40.start();
			}else if (des==5){
				timmer5();
				stageTimer50.start();
			}else if (des==6){
				timmer6();
				stageTimer60.start();
			}else if (des==7 || des==71){
				timmer7();
				stageTimer70.start();
			}
		    // Hidden again right after the restart, so it cannot be pressed during the replay.
		    but1.setVisibility(View.GONE);
		}});
		// Bundle.getInt returns 0 when the key is absent, which selects the first sequence.
		des = getIntent().getExtras().getInt("des");
        // All bitmaps are loaded before any timer starts, because the stage callbacks only use
        // these fields and never decode images themselves.
        done = BitmapFactory.decodeResource(getResources(),R.drawable.done);
        low = BitmapFactory.decodeResource(getResources(),R.drawable.t6);
        mid = BitmapFactory.decodeResource(getResources(),R.drawable.t20);
        high = BitmapFactory.decodeResource(getResources(),R.drawable.t33);
        ssm = BitmapFactory.decodeResource(getResources(),R.drawable.smssss);		
        beep = BitmapFactory.decodeResource(getResources(),R.drawable.ss1);		
        autos = BitmapFactory.decodeResource(getResources(),R.drawable.laud);		
        sun = BitmapFactory.decodeResource(getResources(),R.drawable.a2);		
        mute = BitmapFactory.decodeResource(getResources(),R.drawable.off);		
        meet = BitmapFactory.decodeResource(getResources(),R.drawable.meett);		
        meets = BitmapFactory.decodeResource(getResources(),R.drawable.sen2);		
        son = BitmapFactory.decodeResource(getResources(),R.drawable.on);		
        tick = BitmapFactory.decodeResource(getResources(),R.drawable.xx);
        lock = BitmapFactory.decodeResource(getResources(),R.drawable.lock1);		
        sound = BitmapFactory.decodeResource(getResources(),R.drawable.y1);	
        saat = BitmapFactory.decodeResource(getResources(),R.drawable.saaat);		
        lock1 = BitmapFactory.decodeResource(getResources(),R.drawable.lock2);		
        vib = BitmapFactory.decodeResource(getResources(),R.drawable.vib8);
        xxx = BitmapFactory.decodeResource(getResources(),R.drawable.xxx);		
        noti1 = BitmapFactory.decodeResource(getResources(),R.drawable.ayy);
        cin = BitmapFactory.decodeResource(getResources(),R.drawable.cine);
        night1 = BitmapFactory.decodeResource(getResources(),R.drawable.niht);
        slotText1 = (TextView)findViewById(R.id.tm3e);
        tbas = (TextView)findViewById(R.id.timagee1);
        tkonu = (TextView)findViewById(R.id.tm5e);
        slotText2 = (TextView)findViewById(R.id.tm4e);
        slotText3 = (TextView)findViewById(R.id.h1);
        slotText4 = (TextView)findViewById(R.id.h2);
    	slotText5 = (TextView)findViewById(R.id.h3);
        slotText6 = (TextView)findViewById(R.id.h4);
    	slotText7 = (TextView)findViewById(R.id.h5);
        slotText8 = (TextView)findViewById(R.id.h6);
    	slotText9 = (TextView)findViewById(R.id.h7);
        slotText10 = (TextView)findViewById(R.id.h8);
        slotText11 = (TextView)findViewById(R.id.h9);
        slotText12 = (TextView)findViewById(R.id.h10);
        slotText13 = (TextView)findViewById(R.id.h11);
        slotText14 = (TextView)findViewById(R.id.h12);
        slotImage1= (ImageView)findViewById(R.id.imvee1);
        slotImage2 = (ImageView)findViewById(R.id.imvee2);
        slotImage3 = (ImageView)findViewById(R.id.imvee3);
        slotImage4 = (ImageView)findViewById(R.id.imvee4);
        slotImage5 = (ImageView)findViewById(R.id.imvee5);
        slotImage6 = (ImageView)findViewById(R.id.imvee6);
        slotImage7 = (ImageView)findViewById(R.id.imvee7);
        // The first seven image slots start on done, and every closing stage puts them back on it.
        slotImage1.setImageBitmap(done);
        slotImage2.setImageBitmap(done);
        slotImage3.setImageBitmap(done);
        slotImage4.setImageBitmap(done);
        slotImage5.setImageBitmap(done);
        slotImage6.setImageBitmap(done);
        slotImage7.setImageBitmap(done);
        // Mode 0 is Context.MODE_PRIVATE.
        volum = getSharedPreferences("vol",0);        
        res=getResources(); 
        // code and code6 fall back to an empty string, while code1 to code5 have their own default
        // values; each is shown later in a red text slot.
        code=volum.getString("remotesms","");
        code1=volum.getString("rses1","remotesms97");
        code2=volum.getString("rses2","remotesms96");
        code3=volum.getString("rses3","remotesms95");
        code4=volum.getString("rses4","remotesms94");
        code5=volum.getString("rses5","remotesms93");
        code6=volum.getString("rses6","");
        // each timmer method builds a chain of timers that reveals one help page step by step
        if (des==0){
    		timmer();
    		stageTimer0.start();
    	}else if (des==1){
    		timmer1();
    		stageTimer10.start();
    	}else if (des==2){
    		timmer2();
    		stageTimer20.start();
    	}else if (des==3){
    		timmer3();
    		stageTimer30.start();
    	}else if (des==4){
    		timmer4();
    		stageTimer40.start();
    	}else if (des==5){
    		timmer5();
    		stageTimer50.start();
    	}else if (des==6){
    		timmer6();
    		stageTimer60.start();
    	}else if (des==7){
    		timmer7();
    		stageTimer70.start();
	    }else if (des==71){
    		timmer7();
    		stageTimer70.start();
		}
    }    

	/**
	 * Builds sequence 0 as eight linked stages. stageTimer0 fires after about 10 ms and stages 1–6
	 * wait tmrr each, so with tmrr 3000 the reset comes after 10 + 6×3000 + 8000 = 26010 ms.
	 */
	private void timmer(){
		 // The 10 ms first stage puts the opening text on screen almost at once. Its 1 ms tick
		 // interval does nothing, because every onTick in this class is empty.
		 stageTimer0=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     // A stage writes its slots, starts the next link and then cancels itself, so each
		     // chain has only one pending timer at a time.
		     public void onFinish() {
				tkonu.setText(res.getString(R.string.help1));											   
				tbas.setText(res.getString(R.string.remosms));
				slotText1.setText(res.getString(R.string.help2)); 
			    // slotText2 turns red here, and stageTimer6 sets it back to white before the
			    // reset.
			    slotText2.setTextColor(Color.RED);
			    slotText2.setText(res.getString(R.string.help20)); 
			    // start only schedules the next link, so the lines after it still run before the
			    // next stage fires.
			    stageTimer1.start();  
				stageTimer0.cancel();
			}
		  };
		  // Each link is created before the chain starts, so when an earlier onFinish starts it,
		  // the field already holds the timer.
		  stageTimer1=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			  slotImage2.setImageBitmap(ssm);
			  slotText3.setText(res.getString(R.string.help3));
			  slotText4.setTextColor(Color.RED);
			  // Shows the "remotesms" preference string in red; text colors set to red stay red
			  // after the reset, which clears text only.
			  slotText4.setText(code); 
			  stageTimer2.start();
			  stageTimer1.cancel();
		     }
		  };
		  stageTimer2=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			  slotImage3.setImageBitmap(noti1);
			  slotText5.setText(res.getString(R.string.help4));
			  slotText6.setText("");
			  stageTimer3.start();
			  stageTimer2.cancel();
		     }
		  };
		  stageTimer3=new CountDownTimer(tmrr, 1) {
		       public void onTick(long msUntilFinished) {
		       }
		     public void onFinish() {
			  slotText7.setText(res.getString(R.string.help40));
			  slotText8.setText("");
			  stageTimer4.start();
			  stageTimer3.cancel();
		     }
		  };
		  stageTimer4=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			  slotImage5.setImageBitmap(ssm);
			  slotText9.setText(res.getString(R.string.help6));
			  slotText10.setTextColor(Color.RED);
			  // code6 comes from the "rses6" key and has an empty default.
			  slotText10.setText(code6); 
			  stageTimer5.start();
			  stageTimer4.cancel();
		     }
		  };
		  stageTimer5=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText11.setText(res.getString(R.string.help5));
			  slotImage6.setImageBitmap(xxx);
			  slotText12.setText("");
			  stageTimer6.start();
			  stageTimer5.cancel();
		     }
		  };
		  stageTimer6=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotImage7.setImageBitmap(ssm);
		      slotText12.setText(res.getString(R.string.help7));
		      // Restores slotText2 to white, the only slot color this sequence sets back before it
		      // ends.
		      slotText2.setTextColor(Color.WHITE);
		      slotText13.setText(res.getString(R.string.help8));
			  stageTimer7.start();
			  stageTimer6.cancel();
		     }
		  };
		  // The closing stage waits tmrr+5000, 8000 ms, so the last step stays readable before the
		  // page clears.
		  stageTimer7=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     // Every closing stage does the same reset: slotText1 gets the help9 string, slots
		     // 2–14 are blanked, the seven images return to done and the replay button appears.
		     public void onFinish() {
			  slotImage1.setImageBitmap(done);
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  // The replay button appears only after everything has been reset, so a replay always
			  // starts from a blank page.
			  but1.setVisibility(View.VISIBLE);
			  stageTimer7.cancel();
		   }
		  };
	}	

	/**
	 * Builds sequence 1. The 10 ms opening stage is followed by four stages of tmrr+1000 and a
	 * closing stage of tmrr+5000, giving 10 + 4×4000 + 8000 = 24010 ms before the replay button
	 * appears.
	 */
	private void timmer1(){
		 stageTimer10=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
		    	tkonu.setText(res.getString(R.string.help11));											   
		   		slotImage1.setImageBitmap(ssm);
		   		slotImage2.setImageBitmap(done); 
				tbas.setText(res.getString(R.string.remosms));
			    slotText1.setText(res.getString(R.string.volm1)); 
			    slotText2.setText(""); 
			    stageTimer11.start();  
				stageTimer10.cancel();
		     }
		  };
		  // This stage sets slotImage1 to ssm again, the same image the opening stage already set.
		  stageTimer11=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage1.setImageBitmap(ssm);
			   slotImage2.setImageBitmap(mute);
			   slotText3.setText(res.getString(R.string.help21));
			   slotText4.setTextColor(Color.RED);
			   // slotText4 shows code1, the "rses1" string.
			   slotText4.setText(code1); 
			   stageTimer12.start();
			   stageTimer11.cancel();
		     }
		  };
		  stageTimer12=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(son);
			   slotText5.setText(res.getString(R.string.help41));
			   slotText6.setTextColor(Color.RED);
			   // slotText6 shows code3, from "rses3", and slotText8 in the next stage shows code2,
			   // so the codes appear out of key order.
			   slotText6.setText(code3); 
			   stageTimer13.start();
			   stageTimer12.cancel();
		     }
		  };
		  stageTimer13=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(vib);
			   slotText7.setText(res.getString(R.string.help31));
			   slotText8.setTextColor(Color.RED);
			   // code2 is read from the "rses2" key.
			   slotText8.setText(code2); 
			   stageTimer14.start();
			   stageTimer13.cancel();
		     }
		  };
		  stageTimer14=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotText9.setText(res.getString(R.string.help511));
			   slotText10.setTextColor(Color.WHITE);
			   slotText10.setText(res.getString(R.string.help611)); 
			   stageTimer15.start();
			   stageTimer14.cancel();
		     }
		  };
		  // Closing stage of sequence 1, with the same reset as the other sequences.
		  stageTimer15=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer15.cancel();
		   }
		  };
	}	

	/**
	 * Builds sequence 2, which shows code4 and code5. The timing matches sequence 1: 10 ms, then
	 * four stages of 4000 ms and an 8000 ms close, 24010 ms in all.
	 */
	private void timmer2(){
	     stageTimer20=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {									
					tkonu.setText(res.getString(R.string.help1111));
					slotImage1.setImageBitmap(done);
					slotImage2.setImageBitmap(done);
					tbas.setText(res.getString(R.string.remoten11));
					slotText1.setText(res.getString(R.string.sendw));
					slotText2.setText("");
					stageTimer21.start();  
					stageTimer20.cancel();
		     }
		  };
		  stageTimer21=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage2.setImageBitmap(ssm);
			   slotText3.setText(res.getString(R.string.help2111));
			   slotText4.setTextColor(Color.RED);
			   // code4 comes from "rses4", with its default when the key is unset.
			   slotText4.setText(code4); 
			   stageTimer22.start();
			   stageTimer21.cancel();
		     }
		  };
		  stageTimer22=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(done);
			   slotText5.setText(res.getString(R.string.help3111));
			   slotText6.setText(res.getString(R.string.help3110));
			   stageTimer23.start();
			   stageTimer22.cancel();
		     }
		  };
		  stageTimer23=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(done);
			   slotText7.setText(res.getString(R.string.help4111));
			   slotText8.setTextColor(Color.RED);
			   // code5 comes from "rses5" and appears in red in slotText8.
			   slotText8.setText(code5); 
			   stageTimer24.start();
			   stageTimer23.cancel();
		     }
		  };
		  stageTimer24=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage5.setImageBitmap(done);
			   slotText9.setText(res.getString(R.string.help6111));
			   slotText10.setText(res.getString(R.string.help5111)); 
			   stageTimer25.start();
			   stageTimer24.cancel();
		     }
		  };
		  // Closing stage of sequence 2.
		  stageTimer25=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer25.cancel();
		   }
		  };
	}	

	/**
	 * Builds sequence 3. Stages 31–33 wait 4000 ms each, stage 34 waits 10 ms and stage 35 waits
	 * 8000 ms, so the reset comes 10 + 12000 + 10 + 8000 = 20020 ms after the start.
	 */
	private void timmer3(){
		 stageTimer30=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	
			  tkonu.setText(res.getString(R.string.sect1));
			  slotImage1.setImageBitmap(lock);											  			  
			  tbas.setText(res.getString(R.string.remot22));
			  slotText1.setText(res.getString(R.string.sect2));
			  slotText2.setText("");
			  stageTimer31.start();
			  stageTimer30.cancel();
		     }
		  };
		  stageTimer31=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage2.setImageBitmap(tick);
			   slotText3.setText(res.getString(R.string.sect3));
			   slotText4.setText("");
			   stageTimer32.start();
			   stageTimer31.cancel();
		     }
		  };
		  stageTimer32=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(ssm);
			   slotText5.setText(res.getString(R.string.sect6));
			   slotText6.setText(res.getString(R.string.sect4)); 
			   stageTimer33.start();
			   stageTimer32.cancel();
		     }
		  };
		  stageTimer33=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotText7.setText(res.getString(R.string.sect5));
			   slotText8.setText(""); 
			   stageTimer34.start();
			   stageTimer33.cancel();
		     }
		  };
		  // This 10 ms link changes no views and only passes control on to the closing stage.
		  stageTimer34=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  stageTimer35.start();
			  stageTimer34.cancel();
		     }
		  };
		  // Closing stage of sequence 3.
		  stageTimer35=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer35.cancel();
		   }
		  };
	}	

	/**
	 * Builds sequence 4, the longest of the 4000 ms chains, with five middle stages: 10 + 5×4000 +
	 * 8000 = 28010 ms until the replay button shows.
	 */
	private void timmer4(){
	    stageTimer40=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    									
					tkonu.setText(res.getString(R.string.n1));
					slotImage1.setImageBitmap(night1);
					tbas.setText(res.getString(R.string.goodngt));
					slotText1.setText(res.getString(R.string.n10)); 
					// The next link is started before slotText2 is blanked; that still works
					// because start only schedules the timer and the blanking runs first.
					stageTimer41.start();
					stageTimer40.cancel();
					slotText2.setText("");
		     }
		  };
		  // The first middle stage sets its text before swapping in the image, while most other
		  // stages set the image first.
		  stageTimer41=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			   slotText3.setText(res.getString(R.string.n20));
			   slotText4.setText(res.getString(R.string.n2));
			   slotImage2.setImageBitmap(xxx);
			   stageTimer42.start();
			   stageTimer41.cancel();
		     }
		  };
		  stageTimer42=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(sound);
			   slotText5.setText(res.getString(R.string.n3));
			   slotText6.setText(res.getString(R.string.n30)); 
			   stageTimer43.start();
			   stageTimer42.cancel();
		     }
		  };
		  stageTimer43=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(xxx);
			   slotText7.setText(res.getString(R.string.n4));
			   slotText8.setText(""); 
			   stageTimer44.start();
			   stageTimer43.cancel();
		     }
		  };
		  stageTimer44=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage5.setImageBitmap(saat);
			   slotText9.setText(res.getString(R.string.n5));
			   slotText10.setText(""); 
			   stageTimer45.start();
			   stageTimer44.cancel();
		     }
		  };
		  stageTimer45=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotImage6.setImageBitmap(sun);
			  slotText11.setText(res.getString(R.string.n6));
			  slotText12.setText("");
			  stageTimer46.start();
			  stageTimer45.cancel();
		     }
		  };
		  // Closing stage of sequence 4.
		  stageTimer46=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer46.cancel();
		   }
		  };	
	}	

	/**
	 * Builds sequence 5, whose first middle stage waits only tmrr: 10 + 3000 + 4×4000 + 8000 =
	 * 27010 ms in total.
	 */
	private void timmer5(){
		 stageTimer50=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {									
					slotImage1.setImageBitmap(cin);
					slotText1.setText(res.getString(R.string.c11));
					tbas.setText(res.getString(R.string.sinbas));
					tkonu.setText(res.getString(R.string.c1));
					slotText2.setText("");
					stageTimer51.start();  
					stageTimer50.cancel();
		     }
		  };
		  // This stage uses the plain tmrr delay of 3000 ms and changes no image.
		  stageTimer51=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotText3.setText(res.getString(R.string.c10));
			   slotText4.setText(res.getString(R.string.c2));
			   stageTimer52.start();
			   stageTimer51.cancel();
		     }
		  };
		  stageTimer52=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(ssm);
			   slotText5.setText(res.getString(R.string.c3));
			   slotText6.setText(""); 
			   stageTimer53.start();
			   stageTimer52.cancel();
		     }
		  };
		  stageTimer53=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(xxx);
			   slotText7.setText(res.getString(R.string.c4));
			   slotText8.setText(""); 
			   stageTimer54.start();
			   stageTimer53.cancel();
		     }
		  };
		  stageTimer54=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage5.setImageBitmap(vib);
			   slotText9.setText(res.getString(R.string.c5));
			   slotText10.setText(""); 
			   stageTimer55.start();
			   stageTimer54.cancel();
		     }
		  };
		  stageTimer55=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText11.setText(res.getString(R.string.c51));
			  slotText12.setText(""); 
			  stageTimer56.start();
			  stageTimer55.cancel();
		     }
		  };
		  // Closing stage of sequence 5.
		  stageTimer56=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer56.cancel();
		   }
		  };
	}	

	/**
	 * Builds sequence 6, with the same timing as sequence 5 (27010 ms). Stages 62–64 reuse the c3,
	 * c4 and c5 strings from sequence 5, and stage 61 reuses c2.
	 */
	private void timmer6(){
		 stageTimer60=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    									
				slotImage1.setImageBitmap(meet);
				slotImage2.setImageBitmap(done); 
				slotText1.setText(res.getString(R.string.m11));
				tbas.setText(res.getString(R.string.mina2));
				tkonu.setText(res.getString(R.string.m1));
				slotText2.setText("");
				stageTimer61.start();  
				stageTimer60.cancel();
		     }
		  };
		  // Runs tmrr, 3000 ms, after the opening stage and repeats slotImage1's meet image before
		  // switching slotImage2 to tick.
		  stageTimer61=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	
			   slotImage1.setImageBitmap(meet);
			   slotText3.setText(res.getString(R.string.m2));
			   // The c2 string is shared with sequence 5, so editing that resource changes both
			   // pages.
			   slotText4.setText(res.getString(R.string.c2));
			   slotImage2.setImageBitmap(tick); 
			   stageTimer62.start();
			   stageTimer61.cancel();
		     }
		  };
		  stageTimer62=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(ssm);
			   slotText5.setText(res.getString(R.string.c3));
			   slotText6.setText(""); 
			   stageTimer63.start();
			   stageTimer62.cancel();
		     }
		  };
		  stageTimer63=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(xxx);
			   slotText7.setText(res.getString(R.string.c4));
			   slotText8.setText(""); 
			   stageTimer64.start();
			   stageTimer63.cancel();
		     }
		  };
		  stageTimer64=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage5.setImageBitmap(vib);
			   slotText9.setText(res.getString(R.string.c5));
			   slotText10.setText(""); 
			   stageTimer65.start();
			   stageTimer64.cancel();
		     }
		  };
		  stageTimer65=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotImage6.setImageBitmap(beep);
			  slotText11.setText(res.getString(R.string.c6));
			  slotText12.setText(res.getString(R.string.c7));
			  stageTimer66.start();
			  stageTimer65.cancel();
		     }
		  };
		  // Closing stage of sequence 6.
		  stageTimer66=new CountDownTimer(tmrr+5000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  but1.setVisibility(View.VISIBLE);
			  stageTimer66.cancel();
		   }	
		  };
	}

	/**
	 * Builds sequence 7, the only chain that reaches slotText13, slotText14 and slotImage7. The
	 * timing is 10 + 3000 + 6×4000 + 9000 = 36010 ms before the replay button shows.
	 */
	private void timmer7(){
		 stageTimer70=new CountDownTimer(10, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
				slotImage1.setImageBitmap(autos);
				slotImage2.setImageBitmap(done); 
				slotText1.setText(res.getString(R.string.aus2));
				tbas.setText(res.getString(R.string.autoot));
				tkonu.setText(res.getString(R.string.aus1));
				slotText2.setText("");
				stageTimer71.start();  
				stageTimer70.cancel();
		     }
		  };
		  // Fills slotText4 and blanks slotText3, the reverse of the order the other sequences use
		  // for this pair.
		  stageTimer71=new CountDownTimer(tmrr, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotText4.setText(res.getString(R.string.aus3));
			   slotText3.setText(""); 
			   slotImage2.setImageBitmap(saat);
			   stageTimer72.start();
			   stageTimer71.cancel();
		     }
		  };
		  stageTimer72=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage3.setImageBitmap(meets);
			   slotText5.setText(res.getString(R.string.aus4));
			   slotText6.setText(""); 
			   stageTimer73.start();
			   stageTimer72.cancel();
		     }
		  };
		  stageTimer73=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage4.setImageBitmap(low);
			   slotText7.setText(res.getString(R.string.aus5));
			   slotText8.setText(""); 
			   stageTimer74.start();
			   stageTimer73.cancel();
		     }
		  };
		  stageTimer74=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage5.setImageBitmap(mid);
			   slotText10.setText(""); 
			   slotText9.setText(res.getString(R.string.aus6));
			   stageTimer75.start();
			   stageTimer74.cancel();
		     }
		  };
		  stageTimer75=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			   slotImage6.setImageBitmap(high);
			   slotText12.setText(""); 
			   slotText11.setText(res.getString(R.string.aus7));
			   stageTimer76.start();
			   stageTimer75.cancel();
		     }
		  };
		  stageTimer76=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			  slotImage7.setImageBitmap(sound);
			  slotText13.setText(res.getString(R.string.aus8));
			  stageTimer77.start();
			  stageTimer76.cancel();
		     }
		  };
		  // The last content stage puts slotImage2 back on done, replacing the saat image set in
		  // stage 71.
		  stageTimer77=new CountDownTimer(tmrr+1000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {		    	 
			  slotImage2.setImageBitmap(done);
			  slotText14.setTextColor(Color.RED); 
			  // slotText14 shows two strings on separate lines in red, and that red stays after
			  // the reset because only the text is cleared.
			  slotText14.setText(res.getString(R.string.aus9)+"\n"+res.getString(R.string.aus10));
			  stageTimer78.start();
			  stageTimer77.cancel();
		     }
		  };
		  // The closing stage waits tmrr+6000, 9000 ms, one second longer than the other
		  // sequences, which leaves more time to read the two-line note.
		  stageTimer78=new CountDownTimer(tmrr+6000, 1) {
		     public void onTick(long msUntilFinished) {
		     }
		     public void onFinish() {
			  slotText1.setText(res.getString(R.string.help9));							       
			  slotText2.setText("");
			  slotText3.setText("");
			  slotText4.setText("");
			  slotText5.setText("");
			  slotText6.setText("");
			  slotText7.setText("");
			  slotText8.setText("");
			  slotText9.setText("");
			  slotText10.setText("");
			  slotText11.setText("");
			  slotText12.setText("");
			  slotText13.setText("");
			  slotText14.setText("");
			  slotImage1.setImageBitmap(done);
			  slotImage2.setImageBitmap(done);
			  slotImage3.setImageBitmap(done);
			  slotImage4.setImageBitmap(done);
			  slotImage5.setImageBitmap(done);
			  slotImage6.setImageBitmap(done);
			  slotImage7.setImageBitmap(done);
			  // As in every chain, the replay button appears only once all slots are reset, and
			  // its click rebuilds sequence 7 for either des value 7 or 71.
			  but1.setVisibility(View.VISIBLE);
			  stageTimer78.cancel();
		   }
		  };
	}	
}
