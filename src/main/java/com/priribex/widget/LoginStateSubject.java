/*
 * Keeps one lazily created shared instance holding an observer list without duplicates, and calls
 * each observer's onLogin or onLogout in registration order.
 */
package com.priribex.widget;

import java.util.ArrayList;
import java.util.List;

public class LoginStateSubject {

 private static volatile LoginStateSubject instance;
 
 private List observers = new ArrayList();
 
 private LoginStateSubject() {}

 public static LoginStateSubject getInstance() {
    // Double-checked locking: the volatile field lets the unlocked first check see only a fully
    // built instance.
    if (instance == null) {
       synchronized (LoginStateSubject.class) {
          if (instance == null) {
             instance = new LoginStateSubject();
          }
       }
    }
    return instance;
 } 
 
 public void addObserver(LoginStateObserver activity){
	 // Adding the same observer twice keeps one entry, so it is notified once per event.
	 if(!observers.contains(activity)){
		 observers.add(activity);
	 }
 }
 
 public void notifyLogin(){
	 int len = observers.size();
	 for(int i=0;i<len;i++){
		 ((LoginStateObserver)observers.get(i)).onLogin();
	 }
 }
 
 public void removeObserver(LoginStateObserver activity){
	 if(observers.contains(activity)){
		 observers.remove(activity);
	 }
 }
 
 public void notifyLogout(){
	 int len = observers.size();
	 for(int i=0;i<len;i++){
		 ((LoginStateObserver)observers.get(i)).onLogout();
	 }
 }
}
