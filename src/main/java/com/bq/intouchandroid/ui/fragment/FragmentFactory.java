/*
 * Holds one lazily created shared instance of each of four fragments behind a single factory
 * instance. getInstance and each getter check their field, then create the object under the class
 * lock only if it is still null. Every later call returns that same object, so all callers share
 * one fragment of each kind.
 */
package com.bq.intouchandroid.ui.fragment;

public class FragmentFactory {
    /**
     * Holds the one factory instance; it stays null until the first getInstance call.
     */
    static FragmentFactory mInstance;
    private TabSquareFragment mTabSquareFragment;
    private TabFriendFragment mTabFriendFragment;
    private TabAttentionFragment mTabAttentionFragment;
    private RelationshipsFragment mrelationshipsFragment;
    /**
     * The constructor is private, so getInstance is the only way to obtain a factory.
     */
    private FragmentFactory() {
    }

    public static FragmentFactory getInstance() {
        if (mInstance == null) {
            synchronized (FragmentFactory.class) {
                // Checking again inside the lock means that if two threads both pass the outer
                // check, only the first one creates the instance.
                if (mInstance == null) {
                    mInstance = new FragmentFactory();
                }
            }
        }
        return mInstance;
    }
    public TabAttentionFragment getTabAttentionFragment() {
        if (mTabAttentionFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mTabAttentionFragment == null) {
                    // Created once and then handed out on every call, so the same fragment object
                    // is reused each time.
                    mTabAttentionFragment = new TabAttentionFragment();
                }
            }
        }
        return mTabAttentionFragment;
    }

    public RelationshipsFragment getRelationshipsFragment() {
        if (mrelationshipsFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mrelationshipsFragment == null) {
                    mrelationshipsFragment = new RelationshipsFragment();
                }
            }
        }
        return mrelationshipsFragment;
    }
    public TabSquareFragment getTabSquareFragment() {
        if (mTabSquareFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mTabSquareFragment == null) {
                    mTabSquareFragment = new TabSquareFragment();
                }
            }
        }
        return mTabSquareFragment;
    } public TabFriendFragment getFriendFragment() {
        if (mTabFriendFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mTabFriendFragment == null) {
                    mTabFriendFragment = new TabFriendFragment();
                }
            }
        }
        return mTabFriendFragment;
    }



}
