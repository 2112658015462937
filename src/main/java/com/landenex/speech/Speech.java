/*
 * Bridges a speech recognizer and a speech synthesizer to Unity. Calls from Unity come in through
 * the shared instance, and results go back as UnitySendMessage calls to the ORZObject game object.
 * The listening methods rely on the recognizer that speechInit creates, and the speaking methods
 * rely on the synthesizer that synthesizerInit creates. Neither engine is kept in a field; each
 * method fetches it through getRecognizer or getSynthesizer. Two listener fields turn engine
 * callbacks into named messages such as KOnSpeechResult or KOnSynthesizerComplete.
 */
package com.landenex.speech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.landenex.SmartHomeNew.ORZActivity;
import com.unity3d.player.UnityPlayer;

public class Speech
{
	public	static	String	TAG	=	"Speech";

	/**
	 * The field is filled eagerly, so the null check in instance() only matters if _instance is
	 * later set to null.
	 */
	public	static	Speech	_instance	=	new Speech();

	public	static	Speech	instance()
	{
		if(_instance	==	null)
		{
			_instance	=	new Speech();
		}
		return	_instance;
	}
	
	/**
	 * Ignores mess and always sends the fixed text hello to KOnTest.
	 */
	public void test(String mess){
		UnityPlayer.UnitySendMessage("ORZObject", "KOnTest", "hello");
	}
	//==================Common=====================	
	public void speechInit(String key){		
        Context context = ORZActivity.getActivity().getApplicationContext();
        // The key is prefixed with appid=, so a key of abc gives the string appid=abc.
        SpeechUtility.createUtility(context, "appid=" + key);

        // The recognizer is not stored, and the later listening methods reach it through
        // SpeechRecognizer.getRecognizer().
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(context, null);
        //设置听写参数
        // 应用领域
        recognizer.setParameter("domain", "iat");
        // 语言
        recognizer.setParameter("language", "zh_cn");
        // 方言
        recognizer.setParameter("accent", "mandarin ");	
	}	
	
	public void speechDispose(){
		SpeechRecognizer.getRecognizer().destroy();
	}
	
	public void speechStartListening(){   
		  // Every result, volume change and error from this session arrives in mRecoListener.
		  SpeechRecognizer.getRecognizer().startListening(mRecoListener);
	}   
	
	public void speechStopListening(){
		 SpeechRecognizer.getRecognizer().stopListening();
	}    
	
	public void speechCancelListening(){
		SpeechRecognizer.getRecognizer().cancel();
	}    
	
	private RecognizerListener mRecoListener	=	new RecognizerListener(){
		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Volume goes to Unity as decimal text, for example 12 becomes "12", and the audio
			// bytes are dropped.
			UnityPlayer.UnitySendMessage("ORZObject", "KOnVolumeChanged", volume+"");
		}
		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			// Each result is parsed and sent on. KOnSpeechComplete follows only when the parsed
			// JSON marks the result as last; the isLast argument is not consulted.
			JsonParser parser = JsonParser.parseIatResult(result.getResultString());
			UnityPlayer.UnitySendMessage("ORZObject", "KOnSpeechResult", parser.content);
			if(parser.isLast)
			{
				UnityPlayer.UnitySendMessage("ORZObject", "KOnSpeechComplete", "");
			}
		}
		@Override
		public void onError(SpeechError error) {
			// Only the description text reaches Unity, not the error code.
			UnityPlayer.UnitySendMessage("ORZObject", "KOnSpeechError", error.getErrorDescription());
		}
		@Override
		public void onBeginOfSpeech() {
			UnityPlayer.UnitySendMessage("ORZObject", "KOnBeginOfSpeech", 	"");
		}
		@Override
		public void onEndOfSpeech() {
			UnityPlayer.UnitySendMessage("ORZObject", "KOnEndOfSpeech", 	"");
		}
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
	};
	
	//=====================synthesizer=================
	
    public void synthesizerInit(String VoiceName,String speed,String volume){    	
        //1.创建SpeechSynthesizer对象
        SpeechSynthesizer mTts= SpeechSynthesizer.createSynthesizer(ORZActivity.getActivity().getApplicationContext(), null); 
        //2.合成参数设置
        //设置参	数
        mTts.setParameter("params", null);				
        //设置合成发音人
        mTts.setParameter("voice_name", VoiceName);
        //设置语速
        mTts.setParameter("speed", speed.equals("")?"50":speed);
        //设置音量
        mTts.setParameter("volume", volume.equals("")?"50":volume);
        //设置语调
        mTts.setParameter("pitch", "50");
        // 设置播放器音频流类型 
        mTts.setParameter("stream_type", AudioManager.STREAM_MUSIC+"");
        //设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");   
        //设置云端
        mTts.setParameter("engine_type", "cloud");   
    }

	public void synthesizerDispose(){
		SpeechSynthesizer.getSynthesizer().destroy();
	}
    
	public void synthesizerStartSpeaking(String smtText){
		Log.i(TAG, "voiceText:" + smtText);
		// Uses the voice, speed and volume set in synthesizerInit, and reports progress through
		// mSynListener.
		SpeechSynthesizer.getSynthesizer().startSpeaking(smtText, mSynListener);
	}
	
	
	public void synthesizeToUri(String smtText,String uri){		
		SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
		// The format is set on the shared synthesizer instead of on this call alone.
		mTts.setParameter("audio_format", "wav");
		mTts.synthesizeToUri(smtText, uri,mSynListener); 
	}
	
	public void synthesizerStopSpeaking(){		
		SpeechSynthesizer.getSynthesizer().stopSpeaking();
	}
	
	public void synthesizerResumeSpeaking(){		
		SpeechSynthesizer.getSynthesizer().resumeSpeaking();
	}
	
	public void synthesizerPauseSpeaking(){	
		SpeechSynthesizer.getSynthesizer().pauseSpeaking();
	}	
	
	// 合成回调监听
	private SynthesizerListener mSynListener = new SynthesizerListener() { 
		@Override 
		public void onSpeakBegin() {
			Log.d(TAG, "SpeakBegin");
			UnityPlayer.UnitySendMessage("ORZObject", "KOnSynthesizerSpeakBegin", 	"");
		} 
	
		@Override 
		public void onSpeakPaused() {} 
	
		@Override 
		public void onSpeakResumed() {} 
	
		@Override 
		public void onBufferProgress(int percent, int beginPos, int endPos, 
				String info) {} 
	
		@Override 
		public void onSpeakProgress(int percent, int beginPos, int endPos) {} 
	
		@Override 
		public void onCompleted(SpeechError error) {	
			// Each completion sends Unity exactly one of the two messages: the error description
			// when an error is present, or an empty completion message otherwise.
			if (error != null) {
				String err = error.getErrorDescription();
				Log.d(TAG, "error " + err);
				UnityPlayer.UnitySendMessage("ORZObject", "KOnSynthesizerError",err);
			} else {
				Log.d(TAG, "complete");
				UnityPlayer.UnitySendMessage("ORZObject", "KOnSynthesizerComplete",	"");
			}
		} 
	
		@Override 
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {} 
	}; 
	
	
	
}
