/*
 * Shows a screen with one button that checks this app's license through the Android licensing
 * library. onCreate builds a single checker with a server-managed policy, whose stored responses
 * are tied to the salt, package name and device id. Each click passes the same callback to
 * checkAccess. The inner callback turns the result into a short toast for allow, deny or error.
 * onStop releases the checker.
 */
package com.pritenor.example.LicensingExample;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public class Main extends Activity {
	
	//Device Id를 얻기 위해 TelephonyManager 객체 선언
	private TelephonyManager mTelManager;
	
	//AESObfuscator에 사용할 솔트 (임의의 값으로 바꿔서 사용할 것)
	private static final byte[] SALT = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
		 16, 17, 18, 19};
	
	//라이센스 체커 콜백 선언
	private LicenseCheckerCallback mLicenseCheckerCallback;
	
	//라이센스 체커 선언 (검증하기 위해 사용)
	private LicenseChecker mLicenseChecker;
	
    private Button mCheckButton;
    
    //여기에는 PlayStore에서 ID를 생성했을때 나오는 Public Key를 적어야 한다. ("" 안에 넣을 것)
	private static final String BASE_64_PUBLIC_KEY = "자신의 Public Key";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the button lookup returns null.
        setContentView(R.layout.main);
            
		//Device Id 얻기 위해서 필요
        mTelManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        
        //라이센스 체커 콜백 클래스 생성 사용자 정의
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		
		//서버에서 라이센스를 검증 할건지 아니면 기기에서 라이센스를 검증하고 저장해 놓을지에 대한 부분.
		mLicenseChecker = new LicenseChecker(this, 
				new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), mTelManager.getDeviceId())),
				BASE_64_PUBLIC_KEY);
		
		//버튼을 누르면 라이센스를 검증한다.
		mCheckButton = (Button) findViewById(R.id.check_license);
		mCheckButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each click starts a new check with the shared callback, so repeated clicks give
				// one toast per finished check.
				mLicenseChecker.checkAccess(mLicenseCheckerCallback);
			}
		});
    }

    @Override
    public void onStop() {
    		super.onStop();
    		
    		// Unbinds the checker from the licensing service when the activity stops.
    		mLicenseChecker.onDestroy();
    }
    
    /**
     * Maps each of the three license outcomes to a toast, using the enclosing activity as the
     * context.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
    		public void allow() {
    			//라이센스 검증 키가 통과 됬을때 작업
    			Toast.makeText(Main.this, "Allow", Toast.LENGTH_SHORT).show();
    		}

    		public void applicationError(ApplicationErrorCode errorCode) {
    			//라이센스 검증 중 응용 프로그램 에러가 났을때 작업
    			Toast.makeText(Main.this, "Error", Toast.LENGTH_SHORT).show();
    		}

    		public void dontAllow() {
    			//라이센스가 검증이 되지 않았을때 작업, 허용하지 않았을때 작업
    			Toast.makeText(Main.this, "Don't allow", Toast.LENGTH_SHORT).show();
    		}
    }
}
