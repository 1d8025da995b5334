package com.jalvitia.setting;

/**
 * The app's exit hook: the screens call it after their own finish(), and it ends the app's
 * process.
 */
public class ExitHandler {

	/**
	 * Kills the whole process, so every other screen and component running in it ends too.
	 */
	public static void onExit() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
