package com.lordara.connect.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * The androidx base of every fragment.
 */
public class CommonFragment extends Fragment {
}
