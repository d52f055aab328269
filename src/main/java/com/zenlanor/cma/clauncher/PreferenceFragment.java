/*
 * onCreate builds a PreferenceManager through its hidden constructor and routes its tree-click
 * callbacks to onPreferenceTreeClick through a dynamic proxy. addPreferences inflates XML into the
 * single screen this fragment keeps. The screen is bound to the list once both the screen and the
 * view exist, by whichever of addPreferences or onActivityCreated comes second. Reflection
 * failures become IllegalStateException.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A support Fragment showing an android.preference XML in the ListView {@code @android:id/list}
 * of the view its subclass inflates. The PreferenceManager members it needs are hidden API, so
 * they are reached by reflection.
 */
public class PreferenceFragment extends Fragment {
	/**
	 * Passed to the hidden constructor as its starting request code.
	 */
	private static final int FIRST_REQUEST_CODE = 100;

	private PreferenceManager preferenceManager;
	private PreferenceScreen preferenceScreen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Constructor<PreferenceManager> constructor =
					PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
			constructor.setAccessible(true);
			preferenceManager = constructor.newInstance(getActivity(), FIRST_REQUEST_CODE);
			Class<?> type = Class.forName("android.preference.PreferenceManager$OnPreferenceTreeClickListener");
			// The listener interface is hidden and cannot be implemented in source, so a Proxy
			// implements it at runtime.
			Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) {
							switch (method.getName()) {
							case "onPreferenceTreeClick":
								return onPreferenceTreeClick((PreferenceScreen) args[0], (Preference) args[1]);
							case "equals":
								// Object methods reach the handler too. equals and hashCode use
								// identity, so the proxy behaves like an ordinary object when
								// stored or compared.
								return proxy == args[0];
							case "hashCode":
								return System.identityHashCode(proxy);
							default:
								// Besides the three cases above, the only method a proxy routes
								// here is toString.
								return "OnPreferenceTreeClickListener of " + PreferenceFragment.this;
							}
						}
					});
			Method set = PreferenceManager.class.getDeclaredMethod("setOnPreferenceTreeClickListener", type);
			set.setAccessible(true);
			set.invoke(preferenceManager, listener);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (preferenceScreen != null) {
			bindPreferences();
		}
	}

	/** Adds the preferences of an XML resource; callable in onCreate or once the view exists. */
	public void addPreferences(int resId) {
		try {
			Method inflate = PreferenceManager.class.getDeclaredMethod("inflateFromResource",
					Context.class, int.class, PreferenceScreen.class);
			inflate.setAccessible(true);
			// Passing the current screen lets later calls add to it rather than replace it.
			preferenceScreen = (PreferenceScreen) inflate.invoke(preferenceManager, getActivity(), resId,
					preferenceScreen);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Before the view exists, binding waits for onActivityCreated.
		if (getView() != null) {
			bindPreferences();
		}
	}

	private void bindPreferences() {
		// The subclass's view must contain a ListView with the id android.R.id.list.
		preferenceScreen.bind((ListView) getView().findViewById(android.R.id.list));
	}

	public Preference findPreference(CharSequence key) {
		// Works only after addPreferences has created the screen.
		return preferenceScreen.findPreference(key);
	}

	/** Called when a row is tapped; true when the tap is handled. */
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// The default leaves every tap to the preference's own handling.
		return false;
	}
}
