/*
 * Collects the name, phone, email, password and its confirmation for a new account. The register
 * button's RegisterClickListener receives this activity. startRegisterTask runs
 * RegisterRequestTask on a new background thread. passwordsMatch compares the two password strings
 * and stores the result in the registered field as well as returning it.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dralatia.splashrestaurant.data.AppPreferences;

public class Register extends android.support.v7.app.AppCompatActivity {

    Button registerButton;
    Context context;
    /**
     * Overwritten by every passwordsMatch call.
     */
    boolean registered=false;
    String message;
    String nameText;
    EditText nameInput;
    String phoneText;
    EditText phoneInput;
    String emailText;
    EditText emailInput;
    String passwordText;
    EditText passwordInput;
    String confirmText;
    EditText confirmPasswordInput;
    String token = "";

    void startRegisterTask() {
        // A plain Thread rather than an executor, so each call starts a new thread; work running
        // on it must not touch views directly.
        Thread t = new Thread(new RegisterRequestTask(Register.this));
        t.start();
    }

    public boolean passwordsMatch(String password, String cpassword) {
        registered=false;
        // A null in either argument gives false. Otherwise the comparison is exact and
        // case-sensitive, so "abc" and "ABC" do not match.
        if (cpassword != null && password != null) {
            if (password.equals(cpassword)) {
                registered=true;
            }
        }
        return registered;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        context = this;
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        nameInput=(EditText)findViewById(R.id.edtname);
        phoneInput=(EditText)findViewById(R.id.edtphone);
        emailInput=(EditText)findViewById(R.id.edtmail);
        passwordInput=(EditText)findViewById(R.id.pwd);
        confirmPasswordInput=(EditText)findViewById(R.id.cpwd);
        registerButton=(Button)findViewById(R.id.btnsave);
        registerButton.setOnClickListener(new RegisterClickListener(Register.this));
    }
}
